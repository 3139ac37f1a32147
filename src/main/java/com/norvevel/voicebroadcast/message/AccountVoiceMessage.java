/*
 * Converts an amount found in a text, such as 12.50, into a list of audio file names. The list
 * holds an announcement file, the integer part spoken with ten-thousand, thousand, hundred and ten
 * units, an optional dot with two decimal digits, and a final yuan file. buildVoiceList extracts
 * the first decimal number. addDotLeft then walks the integer digits from the left through the
 * per-position helpers, addLeadingZero patches the zero and teen cases, and addDecimalPart adds
 * the fraction.
 */
package com.norvevel.voicebroadcast.message;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 播放接收到的数字类型的信息
 */
public class AccountVoiceMessage extends VoiceMessage {
    private static String tenThousandFile = "voice_ten_thousand.mp3";
    private static String thousandFile = "voice_thousand.mp3";
    private static String hundredFile = "voice_hundred.mp3";

    private static String tenFile = "voice_ten.mp3";

    private static String nineFile = "voice_nine.mp3";
    private static String eightFile = "voice_eight.mp3";
    private static String sevenFile = "voice_seven.mp3";
    private static String sixFile = "voice_six.mp3";
    private static String fiveFile = "voice_five.mp3";
    private static String fourFile = "voice_four.mp3";
    private static String threeFile = "voice_three.mp3";
    private static String twoFile = "voice_two.mp3";
    private static String oneFile = "voice_one.mp3";
    private static String zeroFile = "voice_zero.mp3";
    private static String yuanFile = "voice_yuan.mp3";
    private static String dotFile = "voice_dot.mp3";
    private static String accountFile = "voice_lingpay_account.mp3";

    /**
     * The same list object is returned from every call and cleared at the start of the next, so
     * anyone holding an earlier result sees it change.
     */
    private List<String> voiceList = new ArrayList<>();

    private void addDot(List<String> voiceList) {
        voiceList.add(dotFile);
    }

    /**
     * 把小数点左边的数字转换成音频文件并添加到语音列表中
     *
     * @param dotLeftStr 小数点左边的字符
     */
    private void addDotLeft(List<String> voiceList, String dotLeftStr) {
        Log.i("LingpayAccountParseDeco", "parseDotLeft: " + dotLeftStr);
        // Lengths above five, or zero, add nothing, so an integer part like 123456 is not spoken.
        int length = dotLeftStr.length();
        if (length == 5) {
            addTenThousandPart(voiceList, dotLeftStr);
        } else if (length == 4) {
            addThousandPart(voiceList, dotLeftStr);
        } else if (length == 3) {
            addHundredPart(voiceList, dotLeftStr);
        } else if (length == 2) {
            addTensPart(voiceList, dotLeftStr);
        } else if (length == 1) {
            addUnitPart(voiceList, dotLeftStr);
        } else
            return;

        // Each recursion drops the leading digit; 1005 gives one, thousand, zero from the thousand
        // step, then nothing for 0 and 0, then five.
        if (dotLeftStr.length() > 1) {
            String str = dotLeftStr.substring(1, dotLeftStr.length());
            addDotLeft(voiceList, str);
        }
    }

    /**
     * 提取出字符串中的数字
     *
     * @param account 要提取数字的字符串
     * @return 数字的字符串形式
     */
    private String extractNumber(String account) {
        // Needs digits on both sides of a dot, so 100 or 5. give no match; only the first match in
        // the text is used.
        Pattern pattern = Pattern.compile("(\\d+\\.\\d+)");
        Matcher matcher = pattern.matcher(account);
        if (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * 整数部分为0时添加一个零；整数部分为两位且以1开头时去掉开头的“一”，读作“十几”
     *
     * @param dotLeftStr 小数点左边的字符串
     */
    private void addLeadingZero(List<String> voiceList, String dotLeftStr) {
        // A zero integer part adds no file in addDotLeft, so zero is added here; 0.00 thus reads
        // account, zero, yuan.
        if ("0".equals(dotLeftStr))
            voiceList.add(zeroFile);

        // Index 1 is the first digit's file because index 0 holds the account file; 15 goes from
        // one, ten, five to ten, five.
        if (dotLeftStr.length() == 2 && "1".equals(dotLeftStr.substring(0, 1))) {
            voiceList.remove(1);
        }
    }

    private String digitFile(String digit) {
        // Any input other than a single digit 0 to 9 falls through to oneFile.
        return "0".equals(digit) ? zeroFile : "1".equals(digit) ? oneFile
                : "2".equals(digit) ? twoFile : "3".equals(digit) ? threeFile
                : "4".equals(digit) ? fourFile : "5".equals(digit) ? fiveFile
                : "6".equals(digit) ? sixFile : "7".equals(digit) ? sevenFile
                : "8".equals(digit) ? eightFile
                : "9".equals(digit) ? nineFile : oneFile;
    }

    private void addTenThousandPart(List<String> voiceList, String dotLeftStr) {
        String tenThousandPart = dotLeftStr.substring(0, 1);
        if (!tenThousandPart.equals("0")) {
            voiceList.add(digitFile(tenThousandPart));
            voiceList.add(tenThousandFile);
            // Adds one zero when the next digit is 0 but the rest is not all zeros; 10500 gives
            // one, ten-thousand, zero, five, hundred, while 10000 adds no zero.
            if (!"0000".equals(dotLeftStr.substring(1, 5))
                    && dotLeftStr.substring(1, 2).equals("0")) {
                voiceList.add(digitFile("0"));
            }
        }
    }

    private void addThousandPart(List<String> voiceList, String dotLeftStr) {
        String thousandPart = dotLeftStr.substring(0, 1);
        if (!thousandPart.equals("0")) {
            voiceList.add(digitFile(thousandPart));
            voiceList.add(thousandFile);
            // Same zero rule for thousands; 1020 gives one, thousand, zero, then two, ten from the
            // later steps.
            if (!"000".equals(dotLeftStr.substring(1, 4))
                    && dotLeftStr.substring(1, 2).equals("0")) {
                voiceList.add(digitFile("0"));
            }
        }

    }

    private void addHundredPart(List<String> voiceList, String dotLeftStr) {
        String hundredPart = dotLeftStr.substring(0, 1);
        if (!hundredPart.equals("0")) {
            voiceList.add(digitFile(hundredPart));
            voiceList.add(hundredFile);
            // Same rule for hundreds; 105 reads one, hundred, zero, five, while 100 stops after
            // hundred.
            if (!"00".equals(dotLeftStr.substring(1, 3))
                    && dotLeftStr.substring(1, 2).equals("0")) {
                voiceList.add(digitFile("0"));
            }
        }
    }

    private void addTensPart(List<String> voiceList, String dotLeftStr) {
        String tensPart = dotLeftStr.substring(0, 1);
        // A 0 tens digit adds nothing; any zero needed before it came from a higher position.
        if (!tensPart.equals("0")) {
            voiceList.add(digitFile(tensPart));
            voiceList.add(tenFile);
        }

    }

    private void addUnitPart(List<String> voiceList, String dotLeftStr) {
        String unitPart = dotLeftStr.substring(0, 1);
        if (!unitPart.equals("0")) {
            voiceList.add(digitFile(unitPart));
        }
    }

    /**
     * 添加两位小数的语音文件到语音列表中
     *
     * @param dotRightStr 小数点右面的字符串
     */
    private void addDecimalPart(List<String> voiceList, String dotRightStr) {
        Log.i("LingpayAccountParseDeco", "parseDotRight: " + dotRightStr);
        // Always reads two digits: a single digit is padded, so .5 gives five, zero, and digits
        // past the second are dropped.
        if (dotRightStr.length() == 1) {
            dotRightStr += "0";
        }

        String firstNumber = dotRightStr.substring(0, 1);

        voiceList.add(digitFile(firstNumber));

        String secondNumber = dotRightStr.substring(1, 2);

        voiceList.add(digitFile(secondNumber));
    }

    @Override
    public String getName() {
        return "灵花钱到账";
    }

    @Override
    public List<String> buildVoiceList(String account) {

        // Null or empty text returns null rather than an empty list.
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        // 表示一个金额进入，清空之前的集合
        voiceList.clear();

        String accountStr = extractNumber(account);
        // Text with no decimal number returns the cleared, empty list.
        if (TextUtils.isEmpty(accountStr)) {
            return voiceList;
        }

        Log.i("LingpayAccountParseDeco", "parse: " + accountStr);

        int index = accountStr.indexOf(".");
        if (index < 0) {
            return voiceList;
        } else {
            // 钱到账
            voiceList.add(accountFile);

            // 小数点左边的数字
            addDotLeft(voiceList, accountStr.substring(0, index));

            // 整数部分为0时补零，十几时去掉“一”
            addLeadingZero(voiceList, accountStr.substring(0, index));

            // 获取小数点右面的数据
            String dotRightStr = accountStr.substring(index + 1, accountStr.length());

            // 如果真的是两位小数，且小数部分不是零，添加小数的音频文件
            if (!dotRightStr.matches("0+") && index < accountStr.length()) {
                // 添加小数点所在的音频文件
                addDot(voiceList);
                // 两位小数的话，添加两位小数对应的音频文件
                addDecimalPart(voiceList, dotRightStr);
            }

            // 元
            voiceList.add(yuanFile);

            // Example 12.50 yields account, ten, two, dot, five, zero, yuan; 3.00 skips the dot
            // part and yields account, three, yuan.
            return voiceList;
        }
    }

}
