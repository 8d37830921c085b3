package app.core

/** The recommended apps, posted on EventBus by MainMenuForm each time it has a list (or none). */
class RecommendedAppsEvent(val items: Array<RecommendedApp>?)
