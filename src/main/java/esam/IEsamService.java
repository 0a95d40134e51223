package esam;

public class IEsamService {
}
