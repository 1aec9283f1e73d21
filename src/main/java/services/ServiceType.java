package services;

/** The services that ServiceManager hands out. */
public enum ServiceType {
    SERVICE_SETTING
}
