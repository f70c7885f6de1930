/*
 * Empty interface accepted as the params argument of openMiniGame.
 */
package com.tencent.ehe.utils

interface GameOpenParams {
}
