/*
 * Adds a generated subscriber index to a new builder, creating the builder's list on first use. It
 * then installs a default instance built from that builder, and a second install attempt throws.
 */
import androidx.fragment.app.y_2;
import java.util.ArrayList;
import t7.e_2;
import t7.f_2;

// ThisApplication.onCreate's EventBus set-up with EventBus.builder().addIndex(index).installDefaultEventBus() inlined (library internals, with t7.e_2 = EventBus, t7.f_2 = EventBusBuilder, androidx.fragment.app.y_2 = EventBusException).
        e_2 existing = e_2.r;
        f_2 builder = new f_2();
        EventBusIndex index = new EventBusIndex();
        if (builder.b == null) {
            builder.b = new ArrayList<>();
        }
        builder.b.add(index);
        synchronized (e_2.class) {
            // The null check and the assignment share one class-wide lock, so two threads cannot
            // both install an instance. The later caller throws instead of replacing the first.
            if (e_2.r != null) {
                throw new y_2("Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.");
            }
            e_2.r = new e_2(builder);
        }
