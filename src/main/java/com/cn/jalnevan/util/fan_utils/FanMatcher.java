/*
 * Pulls pieces out of a share string with case-insensitive regexes. getMatcherUrl and
 * getMatcherImg return the first match prefixed with url. getMatchertitle and getMatcherContent
 * return the URL-decoded text between a marker and a closing token. Every method returns an empty
 * string when nothing matches.
 */
package com.cn.jalnevan.util.fan_utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FanMatcher {

    /**
     * Prefix joined to whatever getMatcherUrl and getMatcherImg find, including the leading dot or
     * "url="/"imgUrl=" marker that starts the match.
     */
    private static String url="https://wap";

    /**
     * 匹配URL
     * @param targetStr
     * @return
     */

    public static  String getMatcherUrl(String targetStr){

            // 建立模式
        Pattern pattern = Pattern.compile("(url=|\\.)[^:]*?\\.(html)", Pattern.CASE_INSENSITIVE);

            // 获得一个匹配器
        Matcher matcher = pattern.matcher(targetStr);

            // 查找符合匹配模式的字符串, 没有则返回空串
            if (!matcher.find()) {
                return "";
            }

            // 获得此匹配器找到的第一个字符串
            String group = matcher.group();

            return url+group;
    }

    /**
     * 匹配图片
     * @param targetStr
     * @return
     */
    public static  String getMatcherImg(String targetStr){

        // 建立模式
        Pattern pattern = Pattern.compile("(imgUrl=|\\.)[^:]*?\\.(jpg|png)", Pattern.CASE_INSENSITIVE);

        // 获得一个匹配器
        Matcher matcher = pattern.matcher(targetStr);

        // 查找符合匹配模式的字符串, 没有则返回空串
        if (!matcher.find()) {
            return "";
        }
        // 获得此匹配器找到的第一个字符串
        String group = matcher.group();


        // Same rule as getMatcherUrl but ending at ".jpg" or ".png"; the lazy quantifier stops at
        // the first such extension after the start.
        return url+group;
    }
    /**
     * 匹配title
     * @param targetStr
     * @return
     */
    public static  String getMatchertitle(String targetStr){

        // 建立模式
        Pattern pattern = Pattern.compile("(title=)(.+)(&c)", Pattern.CASE_INSENSITIVE);

        // 获得一个匹配器
        Matcher matcher = pattern.matcher(targetStr);

        // 查找符合匹配模式的字符串, 没有则返回空串
        if (!matcher.find()) {
            return "";
        }
        // 获得此匹配器找到的第二个分组
        String group = matcher.group(2);
        // Greedy (.+) runs to the last "&c" in the string, e.g. "title=A%20B&content=x" gives
        // "A%20B", decoded to "A B".
        try {
            // URLDecoder also turns "+" into a space; a malformed "%" escape throws
            // IllegalArgumentException, which this catch does not handle.
            group = URLDecoder.decode(group,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return group;

    }
    /**
     * 匹配content
     * @param targetStr
     * @return
     */
    public static  String getMatcherContent(String targetStr){

        // 建立模式
        Pattern pattern = Pattern.compile("(content=)(.+)(&u)", Pattern.CASE_INSENSITIVE);

        // 获得一个匹配器
        Matcher matcher = pattern.matcher(targetStr);

        // 查找符合匹配模式的字符串, 没有则返回空串
        if (!matcher.find()) {
            return "";
        }
        // 获得此匹配器找到的第二个分组
        String group = matcher.group(2);
        try {
            group = URLDecoder.decode(group,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return group;

    }
}
