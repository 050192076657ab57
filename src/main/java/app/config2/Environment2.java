/*
 * Holds one set of service base URLs for each build environment; code picks a constant and reads
 * its public fields, which are not final and can be reassigned at run time.
 */
package app.config2;

/**
 * 功 能：打包的配置
 */

@SuppressWarnings("all")
public enum Environment2 {
    PRODUCT(
            //生产环境
            "https://api.service.example/api/",
            "https://front.service.example/portal/index.html#/",
            "https://front.service.example/h5/index.html#/",
            "https://activity.service.example/registration/",
            "https://gateway.service.example/",
            "https://gateway.service.example/account/"
    ),
    DEV_PUBLIC(
            //外网开发环境
            "https://test.service.example/sit/api/",
            "http://front.test.example/portal/index.html#/",
            "http://front.test.example/h5/index.html#/",
            "https://test.service.example/sit/registration/",
            "https://test.service.example/sit/",
            "https://test.service.example/sit/account/"
    ),
    /**
     * Shares the portal and h5 URLs with DEV_PUBLIC and reuses its account URL.
     */
    DEV_OUTER(
            "http://api.sit.example/api/",
            "http://front.test.example/portal/index.html#/",
            "http://front.test.example/h5/index.html#/",
            "http://activity.sit.example/registration/api/registration/",
            "http://gateway.sit.example/",
            "https://test.service.example/sit/account/"
    );

    public String apiUrl;
    public String letuokeUrl;
    public String dsbxUrl;
    public String tkApiUrl;
    public String registrationUrl;
    public String accountUrl;

    /**
     * Argument order differs from the field declaration order: the fourth string of each constant
     * goes to registrationUrl and the fifth to tkApiUrl, so a new constant must list the
     * registration URL before the tkApi URL.
     */
    Environment2(String apiUrl, String letuokeUrl, String dsbxUrl, String registrationUrl, String tkApiUrl, String accountUrl) {
        this.apiUrl = apiUrl;
        this.letuokeUrl = letuokeUrl;
        this.registrationUrl = registrationUrl;
        this.dsbxUrl = dsbxUrl;
        this.tkApiUrl = tkApiUrl;
        this.accountUrl = accountUrl;
    }
}
