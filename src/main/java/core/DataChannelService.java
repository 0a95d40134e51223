package core;

public class DataChannelService {
}
