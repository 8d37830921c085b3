package app.core

/**
 * Posted on the EventBus once all statistics have been reset (PreferencesForm.resetStatistics).
 */
class StatisticsUpdateEvent
