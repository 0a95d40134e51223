package config;

import java.util.HashMap;
import java.util.Map;

import app.card.CardDriver;
import app.card.CpuCard;
import app.card.CpuCardDriver;
import app.card.RfCard;
import app.card.RfM1Card;

/**
 * The card applications of one client package, made once per device and card type: on the
 * contactless reader "S50"/"S70" give the M1 card, "CPU"/"PRO" the CPU card; in a contact slot
 * "CPU" gives the CPU card driver. Other types give null.
 */
public class AppConfigManager {
    public static final Map<String, AppConfigManager> instances = new HashMap<>();

    public final String packageName;
    public final Map<String, Object> cards = new HashMap<>();

    public AppConfigManager(String packageName) {
        this.packageName = packageName;
    }

    public static AppConfigManager forPackage(String packageName) {
        synchronized (instances) {
            AppConfigManager m = instances.get(packageName);
            if (m == null) {
                m = new AppConfigManager(packageName);
                instances.put(packageName, m);
            }
            return m;
        }
    }

    public static AppConfigManager getInstance(String packageName) {
        return forPackage(packageName);
    }

    public synchronized RfCard getApplication(String deviceName, String type) {
        return (RfCard) getCard(deviceName, type);
    }

    public synchronized Object getCard(String deviceName, String type) {
        String key = deviceName + "/" + type;
        Object card = cards.get(key);
        if (card == null) {
            if ("S50".equals(type) || "S70".equals(type)) {
                card = new RfM1Card(packageName, deviceName);
            } else if ("CPU".equals(type) || "PRO".equals(type)) {
                card = new CpuCard(packageName, deviceName);
            } else {
                return null;
            }
            cards.put(key, card);
        }
        return card;
    }

    public synchronized CardDriver getCardDriver(String deviceName, String type) {
        String key = "slot:" + deviceName + "/" + type;
        Object driver = cards.get(key);
        if (driver == null && "CPU".equals(type)) {
            driver = new CpuCardDriver(packageName, deviceName);
            cards.put(key, driver);
        }
        return (CardDriver) driver;
    }
}
