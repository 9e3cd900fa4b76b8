/*
 * Builds one process-wide Spring bean factory from services.xml on the classpath when the class is
 * first initialized, then hands out beans by name. A failure while loading the definitions
 * surfaces during that class initialization.
 */
package evdalio.core.ioc;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.core.io.ClassPathResource;

public class MKernelIOCFactory {
	private static final MKernelIOCFactory container = new MKernelIOCFactory();
	private DefaultListableBeanFactory beanFactory = new DefaultListableBeanFactory();

	private MKernelIOCFactory() {
		XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(beanFactory);
		// DTD and schema validation of services.xml is switched off.
		reader.setValidating(false);
		reader.loadBeanDefinitions(new ClassPathResource("services.xml"));
	}

	public static MKernelIOCFactory getIocContainer() {
		return container;
	}

	public Object getService(String name) {
		return beanFactory.getBean(name);
	}
}
