package ba.flink.ekona.esptouch;

public interface IEsptouchListener {

    /**
     * called once for each newly configured device, on the task's worker thread
     */
    void onEsptouchResultAdded(IEsptouchResult result);
}
