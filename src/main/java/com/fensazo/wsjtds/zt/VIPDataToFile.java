/*
 * Reads a file holding a millisecond timestamp as text and returns it as a long, giving 0 when the
 * file is missing or its trimmed content does not parse.
 */
package com.fensazo.wsjtds.zt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** 会员到期时间文件：内容为到期时刻（毫秒） */
public class VIPDataToFile {

    /** 读出到期时刻；没有文件或读不出时为 0 */
    public static long readTZsj(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[(int) file.length()];
            int n = in.read(buf);
            // Only the bytes actually read are decoded; Math.max keeps the length at 0 when read
            // returns -1 for an empty file.
            return Long.parseLong(new String(buf, 0, Math.max(n, 0), "UTF-8").trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
