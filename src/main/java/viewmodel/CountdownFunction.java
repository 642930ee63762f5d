package viewmodel;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a tick of the 60 s code countdown (0..59) to the code button's text: the seconds left, and
 * the button label again on the last tick. The kind names the form (0 forgot password, 1 code
 * login, 2 bind phone, 3 register); all share one label.
 */
public final class CountdownFunction implements Function<Long, String> {
    public static final String LABEL = "获取验证码";
    public final int kind;

    public CountdownFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Long tick) {
        // Tick 0 shows "60s" and tick 58 shows "2s". Tick 59 and any later tick give the label, so
        // "1s" is never shown.
        return tick >= 59 ? LABEL : (60 - tick) + "s";
    }
}
