/*
 * Process-wide mutable state held in a companion object and shared by every caller. The VAlUE_
 * flags are set from Remote Config, and the four strings are the keys looked up there.
 */
package com.jalretor.islamicdua.remote

class ValueRemoteVariable {
    companion object {

        var firstTimeNotShowAdd: Boolean = false
        var splashAdLoadToPauseBackPress: Boolean = false
        var counterAd: Int = 0
        /**
         * Stays false until a successful fetch sets it.
         */
        var VAlUE_ALl_ADS_SWITCH: Boolean = false
        var VAlUE_SPLASH_OPEN_AD: Boolean = false
        var VAlUE_INTERSITIAL_HOME_AD: Boolean = false
        var VAlUE_MEN_BANNER_AD: Boolean = false

        var IS_OPEN_AD_SHOWING: Boolean = false




        var ALl_ADS_SWITCH_CONTROL : String = "ADMOB_MIAN_SWITCH_CONTROL"
        var SPLASH_OPEN_AD_HANDLE :String ="SPLASH_OPEN_AD_HANDLE"
        var INTERSITIAL_AD_HANDLE :String ="INTERSITIAL_AD_HANDLE"
        var BANNER_HANDLE:String ="BANNER_HANDLE"


    }
}
