package ba.flink.ekona.esptouch.task;

import ba.flink.ekona.esptouch.IEsptouchListener;
import ba.flink.ekona.esptouch.IEsptouchResult;

import java.util.List;

/**
 * Interface for configuring device info
 */
public interface __IEsptouchTask {
    /**
     * set whether print log for debugging
     */
    boolean DEBUG = true;

    /**
     * set EsptouchListener
     *
     * @param esptouchListener @see {@link IEsptouchListener}
     */
    void setEsptouchListener(IEsptouchListener esptouchListener);

    /**
     * interrupt task must be called at another thread
     */
    void interrupt();

    /**
     * Companion to interrupt(), which must be called from a thread other than the one running
     * executeForResult or executeForResults.
     */
    boolean isCancelled();

    /**
     * execute the task for a result at most
     *
     * @return @see {@link IEsptouchResult}
     * @throws RuntimeException if this task cannot be executed
     */
    IEsptouchResult executeForResult() throws RuntimeException;

    /**
     * execute the task for expectant results at most
     *
     * @param expectTaskResultCount the expectant number of IEsptouchResult
     * @return @see {@link IEsptouchResult}
     * @throws RuntimeException if this task cannot be executed
     */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount) throws RuntimeException;
}
