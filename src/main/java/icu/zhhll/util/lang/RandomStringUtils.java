/*
 * Builds a random string of the given length, each character independently an uppercase letter,
 * lowercase letter or digit; zero or negative length gives an empty string.
 */
package icu.zhhll.util.lang;

import java.util.Random;

public class RandomStringUtils {

    /**
     * 随机产生基本类型的字符串 大写 小写 数字的组合
     * @param length 字符串的长度
     * @return 随机字符串
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            // Each of the three categories gets equal chance per character.
            int number = random.nextInt(3);

            switch (number) {
                //ascii A-Z【65,90】
                case 0:
                    // Rounding 0..25 gives 'A' and 'Z' half the chance of inner letters; e.g. 0.5
                    // maps to 77.5, rounded to 78, 'N'.
                    sb.append((char) Math.round(Math.random() * 25 + 65));
                    break;
                //ascii a-z【97,122】
                case 1:
                    sb.append((char) Math.round(Math.random() * 25 + 97));
                    break;
                case 2:
                    // Appends the digit 0..9 as its decimal text.
                    sb.append(new Random().nextInt(10));
                    break;
                default:
                    break;
            }
        }
        return sb.toString();
    }

}
