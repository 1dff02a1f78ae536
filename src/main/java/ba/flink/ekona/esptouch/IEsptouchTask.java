package ba.flink.ekona.esptouch;

import java.util.List;

public interface IEsptouchTask {

    void setEsptouchListener(IEsptouchListener esptouchListener);

    /**
     * sends until expectTaskResultCount devices answered, the time ran out or the thread was
     * interrupted; never empty: without answers it holds one result with null bssid and address
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);
}
