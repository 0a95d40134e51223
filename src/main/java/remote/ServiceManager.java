package remote;

public class ServiceManager {
}
