package unnamed;

import roboguice.config.AbstractAndroidModule;

public class AppModule extends AbstractAndroidModule
{
    @Override
    public void configure()
    {
    	// A single shared ServiceImpl serves every injection of ServiceInterface.
    	bind(ServiceInterface.class)
    	    .to(ServiceImpl.class)
    	    .in(ScopeHolder.SINGLETON);
    }
}
