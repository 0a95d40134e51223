package cn.weipass.service.bizInvoke;

/** Stand-in for the terminal vendor SDK class of this name (a device the registry does not serve): only the members the terminal layer calls. */
public class RequestInvoke {
}
