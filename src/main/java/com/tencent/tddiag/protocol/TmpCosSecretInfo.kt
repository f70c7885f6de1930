package com.tencent.tddiag.protocol

/**
 * The temporary storage credentials an upload gets from the server.
 */
class TmpCosSecretInfo
