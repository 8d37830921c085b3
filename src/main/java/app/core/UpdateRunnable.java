/*
 * When run, recomputes the owner's state with StatefulComponent.computeState and stores the result
 * in its state field.
 */
package app.core;

public final class UpdateRunnable implements Runnable {
    public final StatefulComponent owner;

    public UpdateRunnable(StatefulComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.state = StatefulComponent.computeState(this.owner);
    }
}
