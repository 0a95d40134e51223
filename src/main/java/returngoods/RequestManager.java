package returngoods;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;

/**
 * The POS return's service: the POS API as the service locator makes it.
 */
public class RequestManager {
    public static final PosApiService service = ServiceLocator.getService(PosApiService.class);
}
