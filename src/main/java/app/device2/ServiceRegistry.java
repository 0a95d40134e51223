package app.device2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device service objects of the SDK, one per device interface, made on first request from the
 * class of this package that implements it (null when none does) and kept until removed.
 */
public class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public static final Class<?>[] IMPLEMENTATIONS = {
            BlueBoxManagerImp.class, DataChannelManagerImp.class, DockPictureManagerImpl.class,
            EsamManager.class, GasCardManager.class, InstallManager.class, LedManager.class, LogManager.class, OperationManager.class,
            PrintManager.class,
            PedManagerImp.class, PhotographManagerImp.class,
            PiccManagerImp.class, RsaService.class, ScanService.class,
            SonarManagerImp.class, Stm32ManagerImp.class, TabUiManagerImp.class, WposInstallManagerImp.class,
    };

    public final Map<Class<?>, Object> services = new LinkedHashMap<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized Object getService(Class<?> type) {
        Object service = services.get(type);
        if (service == null) {
            for (Class<?> impl : IMPLEMENTATIONS) {
                if (type.isAssignableFrom(impl)) {
                    try {
                        service = impl.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    services.put(type, service);
                    break;
                }
            }
        }
        return service;
    }

    public Object getService2(Class<?> type) {
        return getService(type);
    }

    public synchronized void remove(Class<?> type) {
        services.remove(type);
    }

    public synchronized Iterator<Object> iterator() {
        return new ArrayList<>(services.values()).iterator();
    }

    public synchronized void clear() {
        services.clear();
    }

    public void release() {
        clear();
    }
}
