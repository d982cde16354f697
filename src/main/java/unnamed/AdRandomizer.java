/*
 * Returns 111 when Math.random() is at or below the configured ratio divided by 100, and 112
 * otherwise, keeping that fraction in wrongClickRate.
 */
package unnamed;

/**
 * 随机一个数 与 广告错点率比较
 * 0 1 位数的小数。< 数字 属于错点，> 数字属于 正常继续
 */

public class AdRandomizer {
    public static double wrongClickRate;

    public static int selectAdType() {
        // A ratio of 30 gives 0.3, so about 30% of calls return 111.
        wrongClickRate = (double) AppConfigCache.appConfig.getKpWrongClickRatio() / 100;
        double randomNumber = Math.random();
        AppLogger.log("DT-HomeSplashPresenter", "AdRandom randomNumber = " + randomNumber + " rate = " + wrongClickRate);
        if (randomNumber < 0 || randomNumber > wrongClickRate) {
            return 112;
        } else {
            return 111;
        }
    }
}
