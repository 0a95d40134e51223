package led;

public class ILedService {
}
