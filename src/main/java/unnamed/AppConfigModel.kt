/*
 * Forwards both get and set to the loader's static field. @JvmStatic lets Java call
 * AppConfigModel.getMAppConfigBean() without the object's INSTANCE.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean

/**
 * AppConfigLoader's config under the name `mAppConfigBean`: reads and writes go to
 * `AppConfigLoader.appConfig`.
 */
object AppConfigModel {

    @JvmStatic
    var mAppConfigBean: AppConfigBean
        get() = AppConfigLoader.appConfig
        set(value) {
            AppConfigLoader.appConfig = value
        }
}
