package gascard;

public class IGasCardService {
}
