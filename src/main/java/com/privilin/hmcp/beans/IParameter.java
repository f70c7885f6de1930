package com.privilin.hmcp.beans;

/**
 * The data of a SaaS request, carried in RawPostJson.data.
 */
public interface IParameter {
}
