package com.tencent.gamematrix.gmcg.sdk.service.yyb;

/**
 * Maps one input object to one request body. Subclasses define the mapping.
 */
public abstract class ReqBodyCreator <I, O> {

    public abstract O create (I data);
}
