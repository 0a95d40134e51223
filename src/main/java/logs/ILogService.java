package logs;

public class ILogService {
}
