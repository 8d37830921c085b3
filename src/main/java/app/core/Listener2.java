package app.core;

public interface Listener2 {
    void setListener(ChangeListener listener);
}
