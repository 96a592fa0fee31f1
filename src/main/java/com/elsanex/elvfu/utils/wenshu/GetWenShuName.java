/*
 * Splits the path on dots and returns the final piece: "a/b.pdf" gives "pdf", and a dotless path
 * comes back whole.
 */
package com.elsanex.elvfu.utils.wenshu;

public class GetWenShuName {

    /**
     *  获取路径中最后一个"."之后的部分
     * @param path
     * @return
     */
    public static String getWenShuType(String path) {
        String[] split = path.split("\\.");
        return split[split.length - 1];
    }
}
