/*
 * Handles the single Boolean a MergeSubscriber emits: it counts a success or a failure on the
 * shared VideoMerger, then calls advance to start the next entry or send the summary. Both modes
 * run the same steps.
 */
package app.download;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 注册观察者 Observer
 */
public final class ResultConsumer implements Consumer<Boolean> {
    public final int mode;
    public final VideoMerger merger;

    public ResultConsumer(VideoMerger merger, int mode) {
        this.mode = mode;
        this.merger = merger;
    }

    @Override
    public void accept(Boolean result) {
        switch (mode) {
            case 0:
                if (result) {
                    merger.successCount++;
                } else {
                    merger.failCount++;
                }
                merger.advance();
                break;
            default:
                if (result) {
                    merger.successCount++;
                } else {
                    merger.failCount++;
                }
                merger.advance();
        }
    }
}
