/*
 * Command-line demo that registers numbering definitions from the XML file named by the first
 * argument. It then prints one generated number for each remaining argument, treating each as a
 * definition id.
 */
package evdalio.example;

import java.io.FileInputStream;

import evdalio.core.ioc.MKernelIOCFactory;
import evdalio.core.numbering.NumberSystemManager;

public class NumberingExample {
	public static void main(String[] args) throws Exception {
		NumberSystemManager manager = (NumberSystemManager) MKernelIOCFactory.getIocContainer().getService("numberSystemManager");
		manager.registerNumberDefConfig(new FileInputStream(args[0]));
		for (int i = 1; i < args.length; i++) {
			System.out.println(args[i] + " " + manager.generateNumber(args[i], null, null, true));
		}
	}
}
