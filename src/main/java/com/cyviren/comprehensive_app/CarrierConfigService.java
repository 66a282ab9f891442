/*
 * Supplies a fixed set of carrier configuration values covering VoLTE, video calling, SMS over
 * IMS, SIP and RTP timers, APN defaults, signal thresholds and 5G icon settings. onLoadConfig
 * never reads the CarrierIdentifier it receives, so it returns the same bundle for any carrier.
 * configLoaded starts at -1 and records whether the bundle was built (1) or an exception occurred
 * (0). MainActivity constructs an instance directly and reads that flag as part of its success
 * check.
 */
package com.cyviren.comprehensive_app;

import android.content.Intent;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.service.carrier.CarrierIdentifier;
import android.service.carrier.CarrierService;

public class CarrierConfigService extends CarrierService {
    /**
     * -1 means onLoadConfig has not run on this instance. The field is public so a caller holding
     * the instance can read it after calling onLoadConfig.
     */
    public int configLoaded = -1;

    @Override
    public IBinder onBind(Intent intent) {
        // Delegates to CarrierService, whose binder is how the platform reaches onLoadConfig.
        return super.onBind(intent);
    }

    /**
     * Each put stores one key under the exact string given. A misspelled key is kept as just
     * another entry and does not set the intended option, so names must match the carrier config
     * keys exactly, including prefixes such as imsvoice. and imssms.
     */
    @Override
    public PersistableBundle onLoadConfig(CarrierIdentifier id) {
        try {

            PersistableBundle config = new PersistableBundle();

            config.putBoolean("carrier_default_volte_switch_on_bool", true);
            config.putBoolean("carrier_volte_available_bool", true);
            config.putBoolean("carrier_volte_default_enabled_bool", true);
            config.putBoolean("carrier_volte_provisioned_bool", true);
            config.putBoolean("carrier_volte_provisioning_required_bool", false);
            config.putBoolean("carrier_volte_show_switch_bool", true);
            config.putBoolean("carrier_vt_available_bool", true);
            config.putBoolean("world_mode_enabled_bool", true);
            config.putBoolean("world_phone_bool", true);
            config.putBoolean("config_support_secret_code_for_volte_and_wfc", true);
            config.putBoolean("carrier_volte_tty_supported_bool", true);
            config.putBoolean("carrier_supports_ss_over_ut_bool", true);
            config.putInt("volte_replacement_rat_int", 3);
            config.putBoolean("carrier_allow_turnoff_ims_bool", false);
            config.putBoolean("operator_selection_expand_bool", true);
            config.putBoolean("dtmf_type_enabled_bool", true);
            config.putInt("ims_dtmf_tone_delay_int", 120);
            config.putBoolean("apn_expand_bool", true);
            config.putBoolean("carrier_config_applied_bool", true);
            config.putBoolean("enableMultipartSMS", true);
            config.putInt("maxMessageTextSize", -1);
            config.putInt("smsToMmsTextThreshold", -1);
            config.putBoolean("carrier_use_ims_first_for_emergency_bool", true);
            config.putBoolean("display_hd_audio_property_bool", true);
            config.putBoolean("smsDeliveryReportSettingOnByDefault", false);
            config.putBoolean("ignore_data_enabled_changed_for_video_calls",true);
            config.putBoolean("vilte_data_is_metered_bool", false);
            config.putBoolean("lte_enabled_bool", true);
            config.putBoolean("carrier_volte_roaming_available_bool", true);

            // The audio RTP and RTCP inactivity timers are 20000 ms (20 s); the video ones on the
            // next lines use 19000 ms (19 s).
            config.putInt("imsvoice.audio_rtcp_inactivity_timer_millis_int", 20000);
            config.putInt("imsvoice.audio_rtp_inactivity_timer_millis_int", 20000);
            config.putInt("imsvt.video_rtcp_inactivity_timer_millis_int", 19000);
            config.putInt("imsvt.video_rtp_inactivity_timer_millis_int", 19000);
            // Video bandwidth units differ by key: AS is 425 kbps, while RR and RS are in bps
            // (28800 and 9600).
            config.putInt("imsvt.video_as_bandwidth_kbps_int", 425);
            config.putInt("imsvt.video_rr_bandwidth_bps_int", 28800);
            config.putInt("imsvt.video_rs_bandwidth_bps_int", 9600);

            config.putBoolean("support_ims_conference_call_bool", true);
            config.putBoolean("allow_adding_apns_bool", true);
            config.putBoolean("hide_carrier_network_settings_bool", false);
            config.putBoolean("carrier_force_disable_etws_cmas_test_bool", false);

            config.putBoolean("delay_ims_tear_down_until_call_end_bool", true);

            // Each string is a low-high EARFCN range, here 0 to 599 and 1200 to 1949. Cells in
            // these ranges get the boost of 6 set on the next line.
            config.putStringArray("boosted_lte_earfcns_string_array", new String[]{"0-599","1200-1949"});
            config.putInt("lte_earfcns_rsrp_boost_int", 6);
            // Four thresholds in ascending order, 10 apart, from -120 to -90.
            config.putIntArray("lte_rsrp_thresholds_int_array",new int[]{-120, -110, -100, -90});

            config.putInt("carrier_ussd_method_int", 1);

            // The same SIP MTU, 1428, is used for IPv4 and IPv6.
            config.putInt("ims.ipv4_sip_mtu_size_cellular_int", 1428);
            config.putInt("ims.ipv6_sip_mtu_size_cellular_int", 1428);
            config.putIntArray("ims.supported_rats_int_array", new int[]{3});

            // Ringback waits 60000 ms (60 s), which is 5 s longer than the 55000 ms ringing timer.
            config.putInt("imsvoice.ringback_timer_millis_int", 60000);
            config.putInt("imsvoice.ringing_timer_millis_int", 55000);
            config.putBoolean("imsvoice.voice_on_default_bearer_supported_bool", true);
            config.putBoolean("imsvoice.voice_qos_precondition_supported_bool", false);

            config.putBoolean("imsvt.video_on_default_bearer_supported_bool", true);
            config.putBoolean("imsvt.video_qos_precondition_supported_bool", false);

            config.putBoolean("prefer_2g_bool", false);
            config.putBoolean("hide_enable_2g_bool", false);

            // Both longs are in milliseconds: a 5000 ms (5 s) default APN delay and a 3000 ms (3
            // s) retry after disconnect.
            config.putLong("carrier_data_call_apn_delay_default_long", 5000);
            config.putLong("carrier_data_call_apn_retry_after_disconnect_long", 3000);

            // One array is shared by the home and roaming metered lists, so both treat the same
            // six APN types as metered.
            String[] APN_TYPES = { "default", "mms",
                    "dun", "supl",
                    "fota", "cbs" };
            config.putStringArray("carrier_metered_apn_types_strings", APN_TYPES);
            config.putStringArray("carrier_metered_roaming_apn_types_strings", APN_TYPES);

            config.putBoolean("config_carrier_cs_retry_available", false);
            config.putBoolean("editable_voicemail_number_bool", true);
            config.putBoolean("editable_voicemail_number_setting_bool", true);
            config.putBoolean("hide_enabled_5g_bool", false);

            config.putBoolean("carrier_call_progress_notification", true);
            config.putBoolean("support_video_conference_call_bool", false);
            config.putBoolean("allow_add_call_during_video_call", false);
            config.putBoolean("carrier_allow_transfer_ims_call_bool", false);

            config.putBoolean("config_carrier_specific_network_type_display", true);
            config.putBoolean("config_volte_on_by_default_after_ota", true);

            config.putBoolean("ims_call_type_enabled", true);
            config.putBoolean("carrier_call_composer_supported_bool", true);
            config.putBoolean("config_enable_conference_dialer", true);
            config.putBoolean("config_conference_call_show_participant_status", true);
            config.putBoolean("carrier_parse_number_on_forward_call_bool", true);

            config.putBoolean("imssms.sms_over_ims_supported_bool", true);

            config.putIntArray("imssms.sms_over_ims_supported_rats_int_array", new int[]{3});
            config.putBoolean("imssms.config_retry_sms_over_ims", true);

            // Allows up to 3 SMS-over-IMS retries, spaced 2000 ms (2 s) apart.
            config.putInt("imssms.sms_max_retry_over_ims_count_int", 3);
            config.putInt("imssms.sms_over_ims_send_retry_delay_millis_int", 2000);

            config.putBoolean("editable_enhanced_4g_lte_bool", false);
            config.putBoolean("hide_enhanced_4g_lte_bool", false);
            config.putBoolean("enhanced_4g_lte_on_by_default_bool", true);

            config.putBoolean("inflate_signal_strength_bool", true);

            config.putIntArray("disconnect_cause_play_busytone_int_array", new int[]{4});
            // Only the default and ims APN types may be used for the initial attach. These match
            // the types of the ymdata and ims rows that ApnReceiver and MainActivity insert.
            config.putStringArray("allowed_initial_attach_apn_types_string_array", new String[]{"default", "ims"});
            config.putBoolean("show_apn_setting_cdma_bool",false);

            config.putIntArray("imsvoice.audio_inactivity_call_end_reasons_int_array",new int[]{1,2,3,0});
            config.putInt("carrier_data_call_retry_network_requested_max_count_int", 20);
            config.putBoolean("voicemail_notification_persistent_bool", true);

            // The dedicated bearer wait is 10000 ms (10 s). Audio bandwidths follow: AS 38 kbps,
            // RR 2400 bps and RS 800 bps.
            config.putInt("imsvoice.dedicated_bearer_wait_timer_millis_int", 10000);
            config.putBoolean("imsvoice.amrnb_payload_description_bundle", true);
            config.putInt("imsvoice.audio_as_bandwidth_kbps_int", 38);
            config.putInt("imsvoice.audio_rr_bandwidth_bps_int", 2400);
            config.putInt("imsvoice.audio_rs_bandwidth_bps_int", 800);

            config.putBoolean("support_wps_over_ims_bool", true);
            config.putBoolean("config_hide_pref_sms_settings", false);

            config.putBoolean("config_disable_send_sms_over_ims", false);

            config.putBoolean("carrier_cross_sim_ims_available_bool", false);

            config.putInt("imssms.sms_over_ims_format_int", 0);

            // APNs created in settings default to IPV4V6, the same protocol used by the inserted
            // APN rows.
            config.putString("apn.settings_default_protocol_string", "IPV4V6");
            config.putString("apn.settings_default_roaming_protocol_string", "IPV4V6");
            String[] DEFAULT_APN_TYPES = { "default" };
            config.putStringArray("apn_settings_default_apn_types_string_array", DEFAULT_APN_TYPES);

            config.putIntArray("carrier_nr_availabilities_int_array", new int[] { 1 });

            config.putIntArray("ims.ims_pdn_enabled_in_no_vops_support_int_array", new int[] { 0,1,});

            // SIP timers B, D, F, H and J all use 32000 ms (32 s).
            config.putInt("ims.sip_timer_b_millis_int", 32000);
            config.putInt("ims.sip_timer_d_millis_int", 32000);
            config.putInt("ims.sip_timer_f_millis_int", 32000);
            config.putInt("ims.sip_timer_h_millis_int", 32000);
            config.putInt("ims.sip_timer_j_millis_int", 32000);

            config.putBoolean("imsemergency.emergency_qos_precondition_supported_bool", false);

            config.putBoolean("imssms.sms_csfb_retry_on_failure_bool", false);

            config.putBoolean("imsss.use_csfb_on_xcap_over_ut_failure_bool", false);
            config.putIntArray("imsss.xcap_over_ut_supported_rats_int_array", new int[] { 3, });

            // The two service arrays split the codes 0 to 21 without overlap: 21 codes are in this
            // list, and 10 alone is in the terminal-based list below.
            config.putIntArray("imsss.ut_server_based_services_int_array", new int[] { 20, 12, 18, 14, 19, 21, 15, 16,
                    17, 13, 1, 3, 4, 7, 6, 5, 2, 0, 8, 9, 11 });
            config.putIntArray("imsss.ut_terminal_based_services_int_array", new int[] { 10, });

            // Sets a jitter threshold of 120 ms and a packet-loss threshold of 40.
            config.putInt("imsvoice.rtp_jitter_threshold_millis_int", 120);
            config.putInt("imsvoice.rtp_packet_loss_rate_threshold_int", 40);

            config.putBoolean("imsvoice.session_timer_supported_bool", true);
            // The minimum and the requested session expiry are both 300 s (5 minutes).
            config.putInt("imsvoice.minimum_session_expires_timer_sec_int", 300);
            config.putInt("imsvoice.session_expires_timer_sec_int", 300);

            // This key was already put with 19000. A later put replaces the earlier value, so this
            // line sets the final one.
            config.putInt("imsvt.video_rtp_inactivity_timer_millis_int", 19000);

            config.putStringArray("feature_access_codes_string_array", new String[] {"444", "121", "333"});
            config.putBoolean("config_enable_vt_with_mobile_data_off", true);
            config.putBoolean("carrier_volte_globalization_enable", true);
            config.putBoolean("carrier_volte_unavailable_bool", false);

            config.putBoolean("vendor_hide_volte_settng_ui", false);
            config.putBoolean("volte_vt_enabled_bool", true);
            config.putBoolean("hide_lte_plus_data_icon_bool", false);

            config.putBoolean("config_update_service_status", true);

            config.putBoolean("support_adhoc_conference_calls_bool", true);

            config.putBoolean("allow_emergency_numbers_in_call_log_bool", true);

            config.putBoolean("config_hide_vt_callforward_option", true);

            config.putBoolean("config_update_volte_icon", true);

            config.putBoolean("config_enable_video_crbt", true);
            config.putBoolean("call_barring_visibility_bool", false);

            config.putBoolean("ignore_reset_ut_capability_bool", true);

            config.putBoolean("play_call_recording_tone_bool", true);
            config.putBoolean("sms_requires_destination_number_conversion_bool", false);

            // The NR ARFCN boost ranges reuse the same two strings as the LTE EARFCN ranges, with
            // a single boost value of 6 held in an array.
            config.putStringArray("boosted_nrarfcns_string_array",new String[]{"0-599","1200-1949"});
            config.putIntArray("nrarfcns_rsrp_boost_int_array", new int[]{6});

            // Holds comma-separated state:label pairs. The + only splits the Java literal, so the
            // value is one string.
            config.putString("5g_icon_configuration_string", "connected_mmwave:5G_Plus,connected:5G," +
                    "not_restricted_rrc_idle:5G,not_restricted_rrc_con:5G");
            config.putString("5g_icon_display_grace_period_string", "connected_mmwave,any,30");
            // Four ascending thresholds, 6 apart, from -117 to -99.
            config.putIntArray("5g_nr_ssrsrp_thresholds_int_array", new int[]{-117, -111, -105, -99});

            // 42111 is the same mcc-plus-mnc numeric used by the inserted APN rows; the
            // non-roaming list at the end repeats it.
            config.putStringArray("mccmnc", new String[] {"42111"});
            config.putBoolean("ims_guard_enable", true);
            config.putBoolean("vendor_hide_additional_settings_ui", false);
            // Repeats the earlier put of this key with the same false value, so the bundle does
            // not change.
            config.putBoolean("vendor_hide_volte_settng_ui", false);
            config.putBoolean("config_oplus_4g_pref_default", true);
            config.putBoolean("config_oplus_dual_lte_available_bool", true);
            config.putBoolean("config_oplus_lte_preferred_for_second_slot", true);

            config.putBoolean("config_oplus_hvolte_support_bool",true);

            config.putBoolean("carrier_ims_support_evs_hd_icon_bool", true);
            config.putBoolean("carrier_ims_gba_required_bool", false);

            config.putInt("volte_status", 1);
            config.putInt("volte_visible", 1);

            config.putStringArray("non_roaming_operator_string_array", new String[] {"42111"});

            // Set only after every put above has completed, just before the bundle is returned.
            configLoaded = 1;
            return config;
        } catch (Exception ex) {
            configLoaded = 0;
            return new PersistableBundle();
        }
    }
}
