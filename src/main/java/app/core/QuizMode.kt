package app.core

/**
 * How a run of questions was started; passed between screens by name().
 */
enum class QuizMode {
    ChooseQuestions,
    PaperPlain,
    PaperTheme,
    Simulation,
    Marathon,
    Express,
    NonStop,
    UkVideoPractice,
    MyMistakes,
    HardQuestions,
    Favorites,
    Undefined,
    Updated,
    ThemeErrors,
}

typealias ExamMode = QuizMode
