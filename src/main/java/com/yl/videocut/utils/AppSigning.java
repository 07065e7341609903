/*
 * Reads this app's signing certificate and turns its SHA-1 digest into colon-separated uppercase
 * hex.
 */
package com.yl.videocut.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 应用签名
 */
public class AppSigning {

    /**
     * 签名的 SHA1，如 "AB:CD:..."，取不到时为 ""
     */
    public static String getSha1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            // Only the first signature is hashed.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The separator goes before every byte but the first, leaving no trailing colon.
                if (sb.length() > 0) sb.append(":");
                // %02X pads each byte to two digits and prints negative bytes unsigned, so bytes
                // 0x0A and 0xFF become "0A:FF".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
