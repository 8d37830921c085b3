/*
 * Holds five pairs of string resource ids for billing failures: not ready, setup, purchase, auth
 * and inventory. A caller takes the CODE_ and MESSAGE_ fields of the same failure together to fill
 * one dialog.
 */
package app;

import ray.uk_test.R;

/**
 * Billing errors: CODE_* is the string resource of the error dialog's title (also logged),
 * MESSAGE_* that of its message.
 */
public class ErrorCodes {
    /**
     * These are R ids fixed at build time, not text. Resolve them through a Context (for example
     * getString) before showing or logging them.
     */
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
