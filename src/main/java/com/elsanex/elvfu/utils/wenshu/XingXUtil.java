package com.elsanex.elvfu.utils.wenshu;

public class XingXUtil {
    /**
     * 将评分按小数部分换算成整星或半星
     * @param num
     * @return
     */
    public static String getXingXing(String num){
        //1> 判断有没有包含"."，有的话，判断小数点后面的数值
        //2> 小数点的范围判断如下：3~7 取.5，0~3 取.0，7~9 进位取整数，其余返回null

        if(num.contains(".")){//如果包含
            String[] split = num.split("\\.");
            String head = split[0];
            String tail = split[1].substring(0, 1);
            // The first digit after the dot is read, so "3.7" gives "3.5", "3.8" gives "4" and
            // "3.45" gives "3.5".
            if(3<=Float.valueOf(tail) && Float.valueOf(tail) <=7){
                num =head+".5";

            }else if(0<=Float.valueOf(tail) && Float.valueOf(tail) <3){
                num =head+".0";

            }else if(7<Float.valueOf(tail) && Float.valueOf(tail)<=9){
                num=(Integer.parseInt(head) + 1)+"";

            }else{
                num=null;
            }

        }
        // Input without a dot comes back unchanged.
        return  num;
    }
}
