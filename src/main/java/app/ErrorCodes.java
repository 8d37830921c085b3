package app;

import ray.uk_test.R;

/**
 * Billing error codes. Both kinds are string resource ids: CODE_* is shown as the error dialog's
 * title and MESSAGE_* as its text.
 */
public class ErrorCodes {
    public static final int CODE_NOT_READY = R.string.iab_error_not_ready_title;
    public static final int MESSAGE_NOT_READY = R.string.iab_error_not_ready_message;
    public static final int CODE_SETUP_FAILED = R.string.iab_error_setup_failed_title;
    public static final int MESSAGE_SETUP_FAILED = R.string.iab_error_setup_failed_message;
    public static final int CODE_PURCHASE_FAILED = R.string.iab_error_purchase_failed_title;
    public static final int MESSAGE_PURCHASE_FAILED = R.string.iab_error_purchase_failed_message;
    public static final int CODE_AUTH_FAILED = R.string.iab_error_auth_failed_title;
    public static final int MESSAGE_AUTH_FAILED = R.string.iab_error_auth_failed_message;
    public static final int CODE_INVENTORY_FAILED = R.string.iab_error_inventory_failed_title;
    public static final int MESSAGE_INVENTORY_FAILED = R.string.iab_error_inventory_failed_message;
}
