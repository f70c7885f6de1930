/*
 * Supplies the token step for RemoteServiceConnector. Given the bound service's binder, it gathers
 * this app's package name, a hex SHA1 of its first signing certificate and a decoded extra string,
 * sends them in one transaction and returns the reply string. The context comes from
 * AppContextHolder, so that holder must be set before fetchToken runs.
 */
package com.tencent.tfd.sdk.wxa;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Parcel;

import java.security.MessageDigest;

import qr.ApkInfo;
import qr.PackageInfoUtils;

/**
 * <p>通过远程服务查询结果的提供者，请求中携带本应用包名和签名摘要
 */
public final class Lacerta extends RemoteServiceConnector {
    
    public static final String interfaceDescriptor = StringConstants.decode(StringConstants.INTERFACE_DESCRIPTOR);
    public Lacerta() {
    }
    
    @Override
    public final String fetchToken(IBinder binder) throws Exception {
        
        Context context;
        synchronized (AppContextHolder.class) {
            context = AppContextHolder.context;
        }
        // 包名
        String pkgName = context.getPackageName();
        
        // 应用签名的 SHA1 摘要
        String apkInfo = null;
        Signature[] signs = null;
        try {
            // A lookup failure leaves signs null, and apkInfo is then sent as a null string
            // instead of aborting the call.
            signs = PackageInfoUtils.getPackageInfo(context.getPackageManager(), pkgName, PackageManager.GET_SIGNATURES).signatures;
        } catch (Throwable e) {
        }
        
        if (signs != null && signs.length > 0) {
            byte[] bytes = signs[0].toByteArray();
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("SHA1");
                if (null != digest) {
                    byte[] btInput = digest.digest(bytes);
                    // 将得到的字节数组变成十六进制字符串
                    StringBuilder sbStr = new StringBuilder();
                    for (byte aByte : btInput) {
                        // Setting bit 8 forces three hex digits so a leading zero survives: byte
                        // 0x0A gives 0x10A, "10a", and substring(1, 3) keeps "0a". A 20-byte
                        // digest yields 40 characters.
                        sbStr.append(Integer.toHexString(aByte & 0xFF | 0x100).substring(1, 3));
                    }
                    apkInfo = sbStr.toString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        
        String userId = StringConstants.decode(StringConstants.REQUEST_EXTRA);
        
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Field order must match what the service reads: interface token, package name,
            // digest, extra string.
            ApkInfo.writeInterfaceToken(data, interfaceDescriptor);
            data.writeString(pkgName);
            data.writeString(apkInfo);
            data.writeString(userId);
            ApkInfo.transact(binder, 0x1, data, reply, 0);
            // Rethrows any exception the service reported; queryToken catches it and records -102.
            reply.readException();
            String result = reply.readString();
            return result;
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            ApkInfo.recycle(reply);
            ApkInfo.recycle(data);
        }
    }
}
