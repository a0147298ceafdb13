/*
 * Uploads streams to an FTP server through one commons-net FTPClient. The constructor connects and
 * logs in. Each uploadInputstream call then logs out and disconnects in its finally block, so a
 * later upload on the same instance needs connect to be called first.
 */
package com.evlavik.core.utils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * FTP上传（commons-net）：构造时登录，每次上传后断开，下次上传前再 connect
 */
public class FtpUtil {

    private final FTPClient ftp = new FTPClient();
    private final String host;
    private final int port;
    private final String username;
    private final String password;

    public FtpUtil(String host, int port, String username, String password) throws IOException {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        connect();
    }

    /**
     * 连接并登录，被动模式、二进制传输
     */
    public void connect() throws IOException {
        ftp.connect(host, port);
        // On a rejected login the connection is closed before the exception is thrown, which
        // leaves the client disconnected.
        if (!ftp.login(username, password)) {
            ftp.disconnect();
            throw new IOException("FTP登录失败：" + ftp.getReplyString());
        }
        ftp.enterLocalPassiveMode();
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
    }

    /**
     * 上传流到相对登录目录的文件（如 device_event/20240101/x.jpg），缺少的目录逐级创建；上传后关闭流并断开
     */
    public boolean uploadInputstream(InputStream is, String fileName) throws IOException {
        // try-with-resources closes the caller's stream even when directory creation or storeFile
        // fails.
        try (InputStream in = is) {
            String[] dirs = fileName.split("/");
            String dir = "";
            // For device_event/20240101/x.jpg the loop creates device_event/ and then
            // device_event/20240101/, skipping the last segment. makeDirectory results are
            // ignored, so directories that already exist cause no failure.
            for (int i = 0; i < dirs.length - 1; i++) {
                dir += dirs[i] + "/";
                ftp.makeDirectory(dir);
            }
            return ftp.storeFile(fileName, in);
        } finally {
            ftp.logout();
            ftp.disconnect();
        }
    }
}
