package ba.flink.ekona.Devices.states;

/**
 * A device's online flag, posted through Device.getState().
 */
public class State {
    private boolean online;

    public State(boolean online) {
        this.online = online;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
