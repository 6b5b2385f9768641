/*
 * Pairs a return code, passed to the superclass, with certificate bytes and a length that is
 * stored as given and not checked against them.
 */
package com.almetix.tee.entity;

/**
 * 证书返回值bean
 */
public class CertResult extends BaseResult {

    private byte[] cert;
    private int certLen;

    public CertResult(int ret, byte[] cert, int certLen) {
        super(ret);
        this.cert = cert;
        this.certLen = certLen;
    }

    public byte[] getCert() {
        return cert;
    }

    public int getCertLen() {
        return certLen;
    }
}
