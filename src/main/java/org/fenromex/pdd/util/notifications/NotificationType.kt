/*
 * The type selects the notification text and id, and whether a disable button is added.
 */
package org.fenromex.pdd.util.notifications

enum class NotificationType {
    //Приветсвующие
    GREETING,
    //Напоминающие
    REMINDER
}
