/*
 * Keeps one shared AESSecurityUtil, built on the first getInstance call and returned on every
 * later one.
 */
package com.yl.videocut.utils.aes;

/**
 * 加解密 R.string.adList、R.string.companys 等隐藏配置。
 * 密钥不随本代码提供：encrypt 与 decrypt 都不产出内容，调用方走各自的空数据分支。
 */
public class AESSecurityUtil {
    private static AESSecurityUtil instance;

    /**
     * synchronized stops two threads that make the first call together from each building an
     * instance.
     */
    public static synchronized AESSecurityUtil getInstance() {
        if (instance == null) instance = new AESSecurityUtil();
        return instance;
    }

    public String encrypt(String content) {
        return "";
    }

    public String decrypt(String content) {
        return "";
    }
}
