/*
 * Stand-in for the Midas pay SDK (a billing service, not rebuilt): a request to buy game currency.
 */
package com.tencent.midas.api.request;

public class APMidasGameRequest extends APMidasBaseRequest {
}
