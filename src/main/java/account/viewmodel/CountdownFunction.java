package account.viewmodel;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a tick of the 60 s code countdown (0..59) to the code button's label: the seconds left,
 * then "获取验证码" again on the last tick.
 */
public final class CountdownFunction implements Function<Long, String> {
    public static final String READY = "获取验证码";
    public final int kind;

    public CountdownFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Long tick) {
        // Tick 0 gives "59s", tick 58 gives "1s", tick 59 gives READY; any tick past 59 also gives
        // READY.
        long left = 59 - tick;
        return left > 0 ? left + "s" : READY;
    }
}
