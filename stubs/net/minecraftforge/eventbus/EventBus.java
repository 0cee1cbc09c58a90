// Stand-in for Forge's event bus: wraps a neoforged bus and does Forge's @SubscribeEvent scanning.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.ICancellableEvent;

public class EventBus implements IEventBus {
    static {
        // log4j-api comes with the neoforged bus; without a log4j backend it warns on first use.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        bus.addListener(consumer);
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        // Only methods declared on this very type are scanned, private ones included; Forge's bus
        // takes only public methods, inherited ones too.
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take one event");
            }
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            listen(params[0], event -> invoke(method, receiver, event));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void listen(Class<?> eventType, Consumer<Object> handler) {
        bus.addListener((Class) eventType, (Consumer) handler);
    }

    private static void invoke(Method method, Object receiver, Object event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean post(Event event) {
        bus.post(event);
        return event instanceof ICancellableEvent c && c.isCanceled();
    }
}
