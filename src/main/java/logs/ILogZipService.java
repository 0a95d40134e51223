package logs;

public class ILogZipService {
}
