package picc;

public class IPiccService {
}
