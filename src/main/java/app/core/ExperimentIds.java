package app.core;

public final class ExperimentIds {

  /** Flag holding the experiment id, empty by default. */
  public static FlagValue<String> experimentId = FlagValue.define("gads:pan:experiment_id", "");
}
